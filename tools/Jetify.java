/*
 * Gathers every .aar directly inside the input directory, pairs each with a same-named file in the
 * output directory, and runs the jetifier processor, built from its default config, over all pairs
 * in one call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewrites support-library references to androidx in AARs (build step, run by tools/aapt-package.sh):
 * java -cp 'target/jetifier/*' tools/Jetify.java IN_DIR OUT_DIR
 */
public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]), out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> files = new HashSet<>();
        File[] aars = in.listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles returns null when the input path is not a readable directory, so the tool
        // exits quietly, leaving only the created output directory.
        if (aars == null) return;
        for (File f : aars) files.add(new FileMapping(f, new File(out, f.getName())));
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        p.transform2(files, true, false);
        // The count is the number of AARs found, so an empty input directory still reports 0.
        System.out.println("jetified " + files.size() + " AARs -> " + out);
    }
}

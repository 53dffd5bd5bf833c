package com.tj.picchoosetools;

import java.util.List;

/**
 * Answer of a PictureSelectorUtils pick: the picked files' paths, or onCancel when nothing was
 * picked.
 */
public interface ImageSelectResutStringListListener {
    void callBack(List<String> paths);

    void onCancel();
}

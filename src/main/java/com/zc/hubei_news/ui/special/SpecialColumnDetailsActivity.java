package com.zc.hubei_news.ui.special;

/**
 * A special column's page, opened with the special's id in the "ID" extra: its columns and their
 * contents, as SpecialActivity shows them.
 */
public class SpecialColumnDetailsActivity extends SpecialActivity {

    @Override
    protected int readSpecialId() {
        return getIntent().getIntExtra("ID", 0);
    }
}

package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * Drag-to-reorder for a BRVAH adapter that was not built with the draggable module, so screens can
 * hand it to a DragAndSwipeCallback.
 */
public class DragModule extends BaseDraggableModule {
    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}

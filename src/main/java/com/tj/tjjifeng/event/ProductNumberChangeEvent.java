package com.tj.tjjifeng.event;

/**
 * EventBus event posted after an order was placed, so product lists reload their stock.
 */
public class ProductNumberChangeEvent {
    private final int type;

    public ProductNumberChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.tj.tjbase.function.collection;

/**
 * Result of a CollectionHandler call: CollectionHandler.IsCollectionAdd or IsCollectionCancel.
 */
public interface CallbackInterfaceCollection {
    void onComplete(int state);
}

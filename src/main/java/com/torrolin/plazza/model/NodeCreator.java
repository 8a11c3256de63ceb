package com.torrolin.plazza.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Node objects for Node.CREATOR: createFromParcel forwards to the Node(Parcel)
 * constructor, and newArray returns a Node[] of the requested length.
 */
final class NodeCreator implements Parcelable.Creator {
    public Node createNode(Parcel in) {
        return new Node(in);
    }

    public Node[] newNodeArray(int size) {
        return new Node[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNode(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNodeArray(i);
    }
}

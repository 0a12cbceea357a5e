/*
 * Collects in a mutable list the entries that go out together as one upload.
 */
package com.amap.location.collection.upload;

import com.amap.location.collection.model.UploadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one upload.
 */
public class UploadBundle {
    public final List<UploadEntry> entries = new ArrayList<UploadEntry>();
}

package com.example.cmedia.raw.other;

import java.util.UUID;

/**
 * A fragment's own tag: screens it opens carry TagID back in their result ("tag"), so that of
 * several fragments of one kind only the one that asked takes it.
 */
public class FragmentTag {
    public final String TagID = UUID.randomUUID().toString();
}

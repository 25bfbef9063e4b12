package com.example.cmedia.raw.other;

import com.example.cmedia.raw.activity.ImageTextDetailFragment2;

/**
 * The earlier form of the article page's fragment; it shows an article as ImageTextDetailFragment2
 * does.
 */
public class ImageTextDetailFragment extends ImageTextDetailFragment2 {
}

package com.bridetra.bb.util;

/**
 * The loader an ImageHolder belongs to. ImageHolder only keeps a reference and calls no member,
 * and images are loaded through com.bridetra.libs.imageloader.
 */
class MyImageLoader {
}

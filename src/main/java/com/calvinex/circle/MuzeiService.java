/*
 * Declares no members; all behavior comes from FramesArtProvider, which it extends.
 */
package com.calvinex.circle;

import dev.jahir.frames.muzei.FramesArtProvider;

public final class MuzeiService extends FramesArtProvider {
}

/*
 * Tracks progress through a trie of emoji code-point sequences and decides whether the node
 * reached so far counts as a complete emoji. reset returns the matcher to the root and clears
 * pendingCount. isCompleteSequence reads the current node's glyph table, the previous code point
 * and an optional sorted allow list.
 */
package app.tasks;

import flat.GlyphTable;

import java.util.Arrays;

public final class EmojiSequenceMatcher {
    /**
     * Starts at 1, and reset restores that value.
     */
    public int matchState = 1;
    public final TrieNode rootNode;
    public TrieNode currentNode;
    public final boolean useAllowList;
    public final int[] allowedCodePoints;
    public int pendingCount;
    public TrieNode savedNode;
    public int previousCodePoint;

    public EmojiSequenceMatcher(TrieNode metadata, boolean asciiTrail, int[] ramRanges) {
        this.rootNode = metadata;
        this.currentNode = metadata;
        this.useAllowList = asciiTrail;
        this.allowedCodePoints = ramRanges;
    }

    public final void reset() {
        this.matchState = 1;
        this.currentNode = this.rootNode;
        this.pendingCount = 0;
    }

    public final boolean isCompleteSequence() {
        GlyphTable table = this.currentNode.data.getTable();
        int offset = table.offsetOf(6);
        // An offset of 0 means the field is absent, which counts as not set.
        boolean isFullEmoji = offset != 0 && table.buffer.get(offset + table.position) != 0;
        if (isFullEmoji) {
            return true;
        }

        // U+FE0F requests emoji presentation
        if (this.previousCodePoint == 65039) {
            return true;
        }

        if (this.useAllowList) {
            if (this.allowedCodePoints == null) {
                // With the allow-list mode on but no list given, every node counts as complete.
                return true;
            }
            int representative = this.currentNode.data.getCodepointAt(0);
            // binarySearch needs allowedCodePoints sorted in ascending order. The node counts as
            // complete only when its first code point is absent from the list, so with {0x1F600} a
            // node starting at U+1F600 returns false.
            return Arrays.binarySearch(this.allowedCodePoints, representative) < 0;
        }
        return false;
    }
}

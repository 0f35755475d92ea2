/*
 * Picks a matched speech-bubble and avatar color pair from a seed. The seed string is parsed as a
 * long and seeds a Random, so the same seed always yields the same pair.
 */
package com.solvotec.ui.livechat;

import java.util.Random;

public class LiveChatColorPalette {

    private static final int[] speechBubble = {
            0xffffa68e,
            0xffffb385,
            0xffffc67d,
            0xffffd876,
            0xffb3de91,
            0xff67e3ac,
            0xff67dbca,
            0xff66d3e8,
            0xff94bfec,
            0xffc1abf0,
            0xffe0a1c4
    };
    private static final int[] avatarCircle = {
            0xffff6b43,
            0xffff8133,
            0xffffa026,
            0xffffbe1a,
            0xff80c847,
            0xff02d174,
            0xff01c3a7,
            0xff00b5d9,
            0xff4c94e0,
            0xff9873e6,
            0xffcc639d
    };

    public static int[] getColors(String seed) {
        Random random = new Random();
        random.setSeed(Long.valueOf(seed));
        // One index serves both arrays, keeping the pairs matched. A null or non-numeric seed
        // makes Long.valueOf throw NumberFormatException.
        int index = random.nextInt(speechBubble.length);
        return new int[]{speechBubble[index], avatarCircle[index]};
    }

}

// Stand-in for PageIndicatorView's animation types (not served).
package com.rd.animation.type;

public enum AnimationType {
    NONE, DROP
}

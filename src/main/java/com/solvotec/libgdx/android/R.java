package com.solvotec.libgdx.android;

public final class R {

    public static final class drawable {
        private drawable() {
        }

        public static final int kitten = 2131231469;
    }

    public static final class id {
        private id() {
        }

        public static final int gdxContainer = 2131296906;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_gdx = 2131492893;
    }

    public static final class raw {
        private raw() {
        }

        public static final int world_opponent = 2131689514;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755064;
    }
}

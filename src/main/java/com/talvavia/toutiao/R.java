package com.talvavia.toutiao;

public final class R {

    public static final class style {
        public static final int native_insert_dialog = 0x7f0c0161;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0b001d;

        private string() {
        }
    }

    public static final class xml {
        public static final int file_paths = 0x7f0e0000;

        private xml() {
        }
    }

    public static final class layout {
        public static final int native_insert_ad_layout = 0x7f09001e;

        private layout() {
        }
    }

    public static final class id {
        public static final int native_insert_ad_img = 0x7f070063;
        public static final int native_insert_ad_logo = 0x7f070064;
        public static final int native_insert_ad_root = 0x7f070065;
        public static final int native_insert_close_icon_img = 0x7f070066;
        public static final int native_insert_dislike_text = 0x7f070067;

        private id() {
        }
    }

    public static final class drawable {
        public static final int circle_solid_main = 0x7f06005d;
        public static final int dislike_icon = 0x7f06005e;

        private drawable() {
        }
    }
}

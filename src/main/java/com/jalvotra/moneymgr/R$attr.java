/*
 * Maps attribute names to int IDs with type byte 0x01 in the 0xPPTTEEEE layout. The 92 fields use
 * each entry from 0x0000 to 0x005b exactly once. Source order matches entry order only from
 * isDownward (0x0c) onward, so to find the name for a given ID, search by value. As compile-time
 * constants, the values are copied into every class compiled against them.
 */
package com.jalvotra.moneymgr;

public final class R$attr {
        /**
         * The first four entries, 0x00–0x03, are centered, selectedColor, strokeWidth and
         * unselectedColor. Attribute IDs here do not follow alphabetical order: centered has 0x00
         * while antiColor has 0x05.
         */
        public static final int centered = 0x7f010000;
        public static final int selectedColor = 0x7f010001;
        public static final int strokeWidth = 0x7f010002;
        public static final int unselectedColor = 0x7f010003;
        public static final int antiColor = 0x7f010005;
        public static final int troughPercentage = 0x7f010006;
        public static final int normalColor = 0x7f010004;
        /**
         * maxTextLength is written here but holds 0x0b, after drawableHeight at 0x0a. From
         * isDownward (0x0c) down to ringColor (0x5b), each written field is one entry above the
         * previous one.
         */
        public static final int maxTextLength = 0x7f01000b;
        /**
         * lebTxtSize has the lower entry, 0x07, and lebTxt has 0x08, the reverse of their written
         * order. lebTxtColor and lebSize sit far away at 0x1e and 0x1f.
         */
        public static final int lebTxt = 0x7f010008;
        public static final int lebTxtSize = 0x7f010007;
        public static final int drawableWidth = 0x7f010009;
        public static final int drawableHeight = 0x7f01000a;
        public static final int isDownward = 0x7f01000c;
        public static final int calibrationColor = 0x7f01000d;
        public static final int fillColor = 0x7f01000e;
        public static final int pageColor = 0x7f01000f;
        public static final int radius = 0x7f010010;
        public static final int snap = 0x7f010011;
        public static final int strokeColor = 0x7f010012;
        public static final int dashGap = 0x7f010013;
        public static final int dashWidth = 0x7f010014;
        public static final int lineWidth = 0x7f010015;
        public static final int lineColor = 0x7f010016;
        public static final int orientation = 0x7f010017;
        public static final int fundMaxTextLength = 0x7f010018;
        public static final int fundPressShadowColor = 0x7f010019;
        public static final int fundPressShadowDx = 0x7f01001a;
        public static final int fundPressShadowDy = 0x7f01001b;
        public static final int fundPressShadowRadius = 0x7f01001c;
        public static final int lumpSize = 0x7f01001d;
        public static final int lebTxtColor = 0x7f01001e;
        public static final int lebSize = 0x7f01001f;
        public static final int paddingChart = 0x7f010020;
        public static final int lebNormalColor = 0x7f010021;
        public static final int midlineColor = 0x7f010022;
        public static final int lineWide = 0x7f010023;
        public static final int txtSize = 0x7f010024;
        public static final int groupingPointSize = 0x7f010025;
        public static final int childInterval = 0x7f010026;
        public static final int categoryInterval = 0x7f010027;
        public static final int txtPadding = 0x7f010028;
        public static final int progressIndeterminate = 0x7f010029;
        public static final int barColor = 0x7f01002a;
        public static final int rimColor = 0x7f01002b;
        public static final int rimWidth = 0x7f01002c;
        public static final int spinSpeed = 0x7f01002d;
        public static final int barSpinCycleTime = 0x7f01002e;
        /**
         * Example: circleRadius 0x7f01002f splits into package 0x7f, type 0x01 and entry 0x2f,
         * which is index 47.
         */
        public static final int circleRadius = 0x7f01002f;
        public static final int fillRadius = 0x7f010030;
        public static final int barWidth = 0x7f010031;
        public static final int linearProgress = 0x7f010032;
        public static final int shareMaxTextLength = 0x7f010033;
        public static final int childWeight = 0x7f010034;
        public static final int mode = 0x7f010035;
        /**
         * viewAbove through selectorDrawable hold the 13 consecutive entries 0x36–0x42.
         */
        public static final int viewAbove = 0x7f010036;
        public static final int viewBehind = 0x7f010037;
        public static final int behindOffset = 0x7f010038;
        public static final int behindWidth = 0x7f010039;
        public static final int behindScrollScale = 0x7f01003a;
        public static final int touchModeAbove = 0x7f01003b;
        public static final int touchModeBehind = 0x7f01003c;
        public static final int shadowDrawable = 0x7f01003d;
        public static final int shadowWidth = 0x7f01003e;
        public static final int fadeEnabled = 0x7f01003f;
        public static final int fadeDegree = 0x7f010040;
        public static final int selectorEnabled = 0x7f010041;
        public static final int selectorDrawable = 0x7f010042;
        /**
         * spbStyle through spb_gradients hold the 16 consecutive entries 0x43–0x52.
         */
        public static final int spbStyle = 0x7f010043;
        public static final int spb_color = 0x7f010044;
        public static final int spb_stroke_width = 0x7f010045;
        public static final int spb_stroke_separator_length = 0x7f010046;
        public static final int spb_sections_count = 0x7f010047;
        public static final int spb_speed = 0x7f010048;
        public static final int spb_progressiveStart_speed = 0x7f010049;
        public static final int spb_progressiveStop_speed = 0x7f01004a;
        public static final int spb_interpolator = 0x7f01004b;
        public static final int spb_reversed = 0x7f01004c;
        public static final int spb_mirror_mode = 0x7f01004d;
        public static final int spb_colors = 0x7f01004e;
        public static final int spb_progressiveStart_activated = 0x7f01004f;
        public static final int spb_background = 0x7f010050;
        public static final int spb_generate_background_with_colors = 0x7f010051;
        public static final int spb_gradients = 0x7f010052;
        public static final int drag_edge = 0x7f010053;
        public static final int show_mode = 0x7f010054;
        public static final int vpiCirclePageIndicatorStyle = 0x7f010055;
        /**
         * textColor and textSize carry package byte 0x7f, so they are IDs distinct from any
         * Android platform attribute of the same name, which would carry package byte 0x01.
         */
        public static final int textColor = 0x7f010056;
        public static final int textSize = 0x7f010057;
        public static final int monthTextSize = 0x7f010058;
        public static final int showList = 0x7f010059;
        public static final int typeText = 0x7f01005a;
        public static final int ringColor = 0x7f01005b;
    }

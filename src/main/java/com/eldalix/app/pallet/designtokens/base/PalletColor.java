package com.eldalix.app.pallet.designtokens.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Base palette of fixed colors, with numbered steps per hue plus brand, white and black. The
 * nested Semantic, Text and Border classes alias these values.
 */
@StabilityInferred(parameters = 1)
public final class PalletColor {
    public static final int $stable = 0;
    /**
     * Each field is set once in the static block and never changes afterwards.
     */
    private static final long black;
    private static final long blue10;
    private static final long blue20;
    private static final long blue30;
    private static final long blue40;
    private static final long blue50;
    private static final long blue60;
    private static final long blue70;
    private static final long blue80;
    private static final long blue90;
    private static final long blue95;
    private static final long costcoBlue;
    private static final long costcoRed;
    private static final long gray10;
    private static final long gray20;
    private static final long gray30;
    private static final long gray40;
    private static final long gray50;
    private static final long gray60;
    private static final long gray70;
    private static final long gray80;
    private static final long gray90;
    private static final long gray95;
    private static final long gray98;
    private static final long green10;
    private static final long green20;
    private static final long green30;
    private static final long green40;
    private static final long green50;
    private static final long green60;
    private static final long green70;
    private static final long green80;
    private static final long green90;
    private static final long green95;
    @NotNull
    public static final PalletColor INSTANCE;
    private static final long orange10;
    private static final long orange20;
    private static final long orange30;
    private static final long orange40;
    private static final long orange50;
    private static final long orange60;
    private static final long orange70;
    private static final long orange80;
    private static final long orange90;
    private static final long orange95;
    private static final long purple10;
    private static final long purple20;
    private static final long purple30;
    private static final long purple40;
    private static final long purple50;
    private static final long purple60;
    private static final long purple70;
    private static final long purple80;
    private static final long purple90;
    private static final long purple95;
    private static final long red10;
    private static final long red20;
    private static final long red30;
    private static final long red40;
    private static final long red50;
    private static final long red60;
    private static final long red70;
    private static final long red80;
    private static final long red90;
    private static final long red95;
    private static final long white;
    private static final long yellow10;
    private static final long yellow20;
    private static final long yellow30;
    private static final long yellow40;
    private static final long yellow50;
    private static final long yellow60;
    private static final long yellow70;
    private static final long yellow80;
    private static final long yellow85;
    private static final long yellow90;
    private static final long yellow95;

    private PalletColor() {
    }

    static {
        // INSTANCE is assigned before the colors. Nothing in this block reads it, and the nested
        // classes read it only after this block has finished, because their first access to
        // PalletColor.INSTANCE waits for PalletColor to initialize.
        PalletColor palletColor = new PalletColor();
        INSTANCE = palletColor;
        // Color(...) takes an ARGB value packed into the low 32 bits, with alpha in the top byte.
        // For example, white is 4294967295 = 0xFFFFFFFF and black is 4278190080 = 0xFF000000.
        // Every value here is at least 4278190080, so all are fully opaque; a smaller number would
        // add transparency.
        costcoBlue = ColorKt.Color(4278214059L);
        costcoRed = ColorKt.Color(4293204279L);
        white = ColorKt.Color(4294967295L);
        black = ColorKt.Color(4278190080L);
        blue10 = ColorKt.Color(4278328377L);
        blue20 = ColorKt.Color(4278530396L);
        blue30 = ColorKt.Color(4278209674L);
        // blue40 uses the same ARGB number as costcoBlue, so the two getters return equal values,
        // but editing one does not change the other.
        blue40 = ColorKt.Color(4278214059L);
        blue50 = ColorKt.Color(4278219980L);
        blue60 = ColorKt.Color(4283667172L);
        blue70 = ColorKt.Color(4285640191L);
        blue80 = ColorKt.Color(4289054975L);
        blue90 = ColorKt.Color(4292142079L);
        blue95 = ColorKt.Color(4293916667L);
        red10 = ColorKt.Color(4282515460L);
        red20 = ColorKt.Color(4285005833L);
        red30 = ColorKt.Color(4287965480L);
        red40 = ColorKt.Color(4290852147L);
        red50 = ColorKt.Color(4292557114L);
        red60 = ColorKt.Color(4294401110L);
        red70 = ColorKt.Color(4294936960L);
        red80 = ColorKt.Color(4294947757L);
        red90 = ColorKt.Color(4294825686L);
        red95 = ColorKt.Color(4294962667L);
        green10 = ColorKt.Color(4278198784L);
        green20 = ColorKt.Color(4278204928L);
        green30 = ColorKt.Color(4278939170L);
        green40 = ColorKt.Color(4278222848L);
        green50 = ColorKt.Color(4279273990L);
        green60 = ColorKt.Color(4282033452L);
        green70 = ColorKt.Color(4285906021L);
        green80 = ColorKt.Color(4286957162L);
        green90 = ColorKt.Color(4289132178L);
        green95 = ColorKt.Color(4292866264L);
        yellow10 = ColorKt.Color(4280490496L);
        yellow20 = ColorKt.Color(4282199808L);
        yellow30 = ColorKt.Color(4283909120L);
        yellow40 = ColorKt.Color(4285750016L);
        yellow50 = ColorKt.Color(4287722240L);
        yellow60 = ColorKt.Color(4289760256L);
        yellow70 = ColorKt.Color(4291864064L);
        yellow80 = ColorKt.Color(4293968150L);
        // yellow85 is the only step between 80 and 90 in any hue, so yellow has eleven steps
        // instead of ten.
        yellow85 = ColorKt.Color(4294953984L);
        yellow90 = ColorKt.Color(4294959243L);
        yellow95 = ColorKt.Color(4294965458L);
        orange10 = ColorKt.Color(4281732864L);
        orange20 = ColorKt.Color(4283964672L);
        orange30 = ColorKt.Color(4286393601L);
        orange40 = ColorKt.Color(4288953600L);
        orange50 = ColorKt.Color(4291448064L);
        orange60 = ColorKt.Color(4293879586L);
        orange70 = ColorKt.Color(4294937689L);
        orange80 = ColorKt.Color(4294948247L);
        orange90 = ColorKt.Color(4294958030L);
        orange95 = ColorKt.Color(4294962663L);
        purple10 = ColorKt.Color(4281339185L);
        purple20 = ColorKt.Color(4283113291L);
        purple30 = ColorKt.Color(4285279852L);
        purple40 = ColorKt.Color(4286578816L);
        purple50 = ColorKt.Color(4288961954L);
        purple60 = ColorKt.Color(4290084784L);
        purple70 = ColorKt.Color(4291599558L);
        purple80 = ColorKt.Color(4292983771L);
        purple90 = ColorKt.Color(4294106348L);
        purple95 = ColorKt.Color(4294765814L);
        gray10 = ColorKt.Color(4279966491L);
        gray20 = ColorKt.Color(4281545523L);
        gray30 = ColorKt.Color(4282861383L);
        gray40 = ColorKt.Color(4284440415L);
        gray50 = ColorKt.Color(4285558896L);
        gray60 = ColorKt.Color(4287664272L);
        gray70 = ColorKt.Color(4289506476L);
        gray80 = ColorKt.Color(4291611852L);
        gray90 = ColorKt.Color(4292467161L);
        gray95 = ColorKt.Color(4293848814L);
        // gray98 is the only 98 step, giving gray eleven steps as well.
        gray98 = ColorKt.Color(4294638330L);
    }

    /**
     * Returns the packed Compose Color long produced by Color(...), not the ARGB number passed to
     * it. Treat it as a Color and do not compare it with ARGB literals.
     */
    public final long getCostcoBlue_0d7_KjU() {
        return costcoBlue;
    }

    public final long getCostcoRed_0d7_KjU() {
        return costcoRed;
    }

    public final long getWhite_0d7_KjU() {
        return white;
    }

    public final long getBlack_0d7_KjU() {
        return black;
    }

    public final long getBlue10_0d7_KjU() {
        return blue10;
    }

    public final long getBlue20_0d7_KjU() {
        return blue20;
    }

    public final long getBlue30_0d7_KjU() {
        return blue30;
    }

    public final long getBlue40_0d7_KjU() {
        return blue40;
    }

    public final long getBlue50_0d7_KjU() {
        return blue50;
    }

    public final long getBlue60_0d7_KjU() {
        return blue60;
    }

    public final long getBlue70_0d7_KjU() {
        return blue70;
    }

    public final long getBlue80_0d7_KjU() {
        return blue80;
    }

    public final long getBlue90_0d7_KjU() {
        return blue90;
    }

    public final long getBlue95_0d7_KjU() {
        return blue95;
    }

    public final long getRed10_0d7_KjU() {
        return red10;
    }

    public final long getRed20_0d7_KjU() {
        return red20;
    }

    public final long getRed30_0d7_KjU() {
        return red30;
    }

    public final long getRed40_0d7_KjU() {
        return red40;
    }

    public final long getRed50_0d7_KjU() {
        return red50;
    }

    public final long getRed60_0d7_KjU() {
        return red60;
    }

    public final long getRed70_0d7_KjU() {
        return red70;
    }

    public final long getRed80_0d7_KjU() {
        return red80;
    }

    public final long getRed90_0d7_KjU() {
        return red90;
    }

    public final long getRed95_0d7_KjU() {
        return red95;
    }

    public final long getGreen10_0d7_KjU() {
        return green10;
    }

    public final long getGreen20_0d7_KjU() {
        return green20;
    }

    public final long getGreen30_0d7_KjU() {
        return green30;
    }

    public final long getGreen40_0d7_KjU() {
        return green40;
    }

    public final long getGreen50_0d7_KjU() {
        return green50;
    }

    public final long getGreen60_0d7_KjU() {
        return green60;
    }

    public final long getGreen70_0d7_KjU() {
        return green70;
    }

    public final long getGreen80_0d7_KjU() {
        return green80;
    }

    public final long getGreen90_0d7_KjU() {
        return green90;
    }

    public final long getGreen95_0d7_KjU() {
        return green95;
    }

    public final long getYellow10_0d7_KjU() {
        return yellow10;
    }

    public final long getYellow20_0d7_KjU() {
        return yellow20;
    }

    public final long getYellow30_0d7_KjU() {
        return yellow30;
    }

    public final long getYellow40_0d7_KjU() {
        return yellow40;
    }

    public final long getYellow50_0d7_KjU() {
        return yellow50;
    }

    public final long getYellow60_0d7_KjU() {
        return yellow60;
    }

    public final long getYellow70_0d7_KjU() {
        return yellow70;
    }

    public final long getYellow80_0d7_KjU() {
        return yellow80;
    }

    public final long getYellow85_0d7_KjU() {
        return yellow85;
    }

    public final long getYellow90_0d7_KjU() {
        return yellow90;
    }

    public final long getYellow95_0d7_KjU() {
        return yellow95;
    }

    public final long getOrange10_0d7_KjU() {
        return orange10;
    }

    public final long getOrange20_0d7_KjU() {
        return orange20;
    }

    public final long getOrange30_0d7_KjU() {
        return orange30;
    }

    public final long getOrange40_0d7_KjU() {
        return orange40;
    }

    public final long getOrange50_0d7_KjU() {
        return orange50;
    }

    public final long getOrange60_0d7_KjU() {
        return orange60;
    }

    public final long getOrange70_0d7_KjU() {
        return orange70;
    }

    public final long getOrange80_0d7_KjU() {
        return orange80;
    }

    public final long getOrange90_0d7_KjU() {
        return orange90;
    }

    public final long getOrange95_0d7_KjU() {
        return orange95;
    }

    public final long getPurple10_0d7_KjU() {
        return purple10;
    }

    public final long getPurple20_0d7_KjU() {
        return purple20;
    }

    public final long getPurple30_0d7_KjU() {
        return purple30;
    }

    public final long getPurple40_0d7_KjU() {
        return purple40;
    }

    public final long getPurple50_0d7_KjU() {
        return purple50;
    }

    public final long getPurple60_0d7_KjU() {
        return purple60;
    }

    public final long getPurple70_0d7_KjU() {
        return purple70;
    }

    public final long getPurple80_0d7_KjU() {
        return purple80;
    }

    public final long getPurple90_0d7_KjU() {
        return purple90;
    }

    public final long getPurple95_0d7_KjU() {
        return purple95;
    }

    public final long getGray10_0d7_KjU() {
        return gray10;
    }

    public final long getGray20_0d7_KjU() {
        return gray20;
    }

    public final long getGray30_0d7_KjU() {
        return gray30;
    }

    public final long getGray40_0d7_KjU() {
        return gray40;
    }

    public final long getGray50_0d7_KjU() {
        return gray50;
    }

    public final long getGray60_0d7_KjU() {
        return gray60;
    }

    public final long getGray70_0d7_KjU() {
        return gray70;
    }

    public final long getGray80_0d7_KjU() {
        return gray80;
    }

    public final long getGray90_0d7_KjU() {
        return gray90;
    }

    public final long getGray95_0d7_KjU() {
        return gray95;
    }

    public final long getGray98_0d7_KjU() {
        return gray98;
    }

    /**
     * Maps success to green40, error to red40 and caution to orange50. The values are copied when
     * Semantic is first used, after PalletColor has finished initializing.
     */
    @StabilityInferred(parameters = 1)
    public static final class Semantic {
        public static final int $stable = 0;
        @NotNull
        public static final Semantic INSTANCE;
        private static final long caution;
        private static final long error;
        private static final long success;

        private Semantic() {
        }

        static {
            Semantic semantic = new Semantic();
            INSTANCE = semantic;
            PalletColor palletColor = PalletColor.INSTANCE;
            success = palletColor.getGreen40_0d7_KjU();
            error = palletColor.getRed40_0d7_KjU();
            caution = palletColor.getOrange50_0d7_KjU();
        }

        public final long getSuccess_0d7_KjU() {
            return success;
        }

        public final long getError_0d7_KjU() {
            return error;
        }

        public final long getCaution_0d7_KjU() {
            return caution;
        }
    }

    /**
     * default, medium and light map to gray20, gray40 and gray50; link is blue40 and linkVisited
     * is purple40. error, success and caution come from Semantic, so changing Semantic also
     * changes them here.
     */
    @StabilityInferred(parameters = 1)
    public static final class Text {
        public static final int $stable = 0;
        @NotNull
        public static final Text INSTANCE;
        private static final long caution;
        private static final long defaultColor;
        private static final long error;
        private static final long light;
        private static final long link;
        private static final long linkVisited;
        private static final long medium;
        private static final long success;
        private static final long white;

        private Text() {
        }

        static {
            Text text = new Text();
            INSTANCE = text;
            PalletColor palletColor = PalletColor.INSTANCE;
            defaultColor = palletColor.getGray20_0d7_KjU();
            medium = palletColor.getGray40_0d7_KjU();
            light = palletColor.getGray50_0d7_KjU();
            link = palletColor.getBlue40_0d7_KjU();
            // Touching Semantic.INSTANCE forces Semantic to initialize before the three reads
            // below.
            Semantic semantic = Semantic.INSTANCE;
            error = semantic.getError_0d7_KjU();
            success = semantic.getSuccess_0d7_KjU();
            caution = semantic.getCaution_0d7_KjU();
            white = palletColor.getWhite_0d7_KjU();
            linkVisited = palletColor.getPurple40_0d7_KjU();
        }

        public final long getDefault_0d7_KjU() {
            return defaultColor;
        }

        public final long getMedium_0d7_KjU() {
            return medium;
        }

        public final long getLight_0d7_KjU() {
            return light;
        }

        public final long getLink_0d7_KjU() {
            return link;
        }

        public final long getError_0d7_KjU() {
            return error;
        }

        public final long getSuccess_0d7_KjU() {
            return success;
        }

        public final long getCaution_0d7_KjU() {
            return caution;
        }

        public final long getWhite_0d7_KjU() {
            return white;
        }

        public final long getLinkVisited_0d7_KjU() {
            return linkVisited;
        }
    }

    /**
     * Uses the same error and success values as Semantic and has no caution color.
     */
    @StabilityInferred(parameters = 1)
    public static final class Border {
        public static final int $stable = 0;
        @NotNull
        public static final Border INSTANCE;
        private static final long error;
        private static final long success;

        private Border() {
        }

        static {
            Border border = new Border();
            INSTANCE = border;
            Semantic semantic = Semantic.INSTANCE;
            error = semantic.getError_0d7_KjU();
            success = semantic.getSuccess_0d7_KjU();
        }

        public final long getError_0d7_KjU() {
            return error;
        }

        public final long getSuccess_0d7_KjU() {
            return success;
        }
    }
}

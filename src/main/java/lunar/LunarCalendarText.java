package lunar;

/**
 * Chinese names for lunar dates: the sexagenary name of the year, the month names (index 1-12) and
 * the day names (1-30).
 */
public class LunarCalendarText {

    public static final String[] monthNames = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** 1984 (and every 60th year from it) is 甲子. */
    public static String yearName(int lunarYear) {
        // floorMod keeps negative offsets in range. For example, 2024 - 4 = 2020, and 2020 mod 10
        // = 0 (甲), 2020 mod 12 = 4 (辰), giving 甲辰.
        return STEMS[Math.floorMod(lunarYear - 4, 10)] + BRANCHES[Math.floorMod(lunarYear - 4, 12)];
    }

    public static String dayName(int lunarDay) {
        switch (lunarDay) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                String[] tens = {"初", "十", "廿", "三"};
                // For example, 1 gives 初一, 15 gives 十五 and 21 gives 廿一.
                return tens[lunarDay / 10] + DIGITS[lunarDay % 10];
        }
    }
}

/*
 * Holds a regex matcher and three parsed version numbers. A caller must run matches() on the
 * matcher before calling parseGroup, and any group left unparsed stays zero.
 */
package com.calnelia.bataxi.domain.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class SemanticVersionParser {
    @NotNull
    public final Matcher matcher;
    @NotNull
    public final int[] groups = {0, 0, 0};

    public SemanticVersionParser(@NotNull String versionAsString) {
        // Skips any non-digit prefix, then takes up to three dot-separated numbers; for
        // "v2.5-beta" the groups are 2, 5 and null.
        this.matcher = Pattern.compile("^\\D*(\\d+)(?:\\.(\\d+)(?:\\.(\\d+))?)?.*$").matcher(versionAsString);
    }

    public final void parseGroup(int groupIndex) {
        // This pattern always has three groups, so indexes 0 to 2 pass; an unmatched group is
        // null, and parseInt(null) or an int overflow such as "99999999999" throws
        // NumberFormatException.
        if (matcher.groupCount() >= groupIndex + 1) {
            String value = matcher.group(groupIndex + 1);
            // Unmatched or invalid groups count as zero
            int parsed = 0;
            try {
                parsed = Integer.parseInt(value);
            } catch (NumberFormatException unused) {
            }
            groups[groupIndex] = parsed;
        }
    }
}

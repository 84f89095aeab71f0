package com.calnelia.bataxi.domain.values;

import com.calnelia.bataxi.domain.utils.SemanticVersionParser;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Semantic version in MAJOR.MINOR.PATCH form
 */
public final class SemanticVersion implements Comparable<SemanticVersion> {
    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Easier to use and reliable <code>String</code> version parser.
     *
     * @param versionAsString <code>String</code> representing a semantic version
     * @return <code>SemanticVersion</code> instance. If input is partial, missing
     * groups are initialized to zero.
     * */
    @NotNull
    public static SemanticVersion parse(@NotNull String versionAsString) {
        // Input without any digit does not match and yields 0.0.0. "v1.2" yields 1.2.0, and digit
        // runs too large for an int become 0.
        SemanticVersionParser parser = new SemanticVersionParser(versionAsString);
        if (parser.matcher.matches()) {
            parser.parseGroup(0);
            parser.parseGroup(1);
            parser.parseGroup(2);
        }
        return new SemanticVersion(parser.groups[0], parser.groups[1], parser.groups[2]);
    }

    @Contract(pure = true)
    @Override
    public final int compareTo(@NotNull SemanticVersion otherVersion) {
        // The MAJOR.MINOR.PATCH values are packed into a longer integer
        // following the [ major (20 bits) | minor (22 bits) | patch (22 bits) ] pattern
        return Long.compare(patch | ((long) minor << 22) | ((long) major << 44),
                otherVersion.patch | ((long) otherVersion.minor << 22) | ((long) otherVersion.major << 44));
    }

    @Contract(value = "null -> false", pure = true)
    @Override
    public final boolean equals(@Nullable Object rightOperand) {
        if (!(rightOperand instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion otherVersion = (SemanticVersion) rightOperand;
        return major == otherVersion.major
                && minor == otherVersion.minor
                && patch == otherVersion.patch;
    }

    @Contract(pure = true)
    @Override
    public final int hashCode() {
        return 31 * (31 * major + minor) + patch;
    }

    @Override
    public final String toString() {
        // Prints "v1.2.3"; parse skips the leading "v" as a non-digit, so the output parses back.
        return String.format("v%1$s.%2$s.%3$s", major, minor, patch);
    }
}

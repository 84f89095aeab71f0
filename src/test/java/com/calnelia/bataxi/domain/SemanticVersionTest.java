/*
 * Checks that SemanticVersion.parse reads the leading numeric parts, skipping a suffix or a
 * leading "v", and that compareTo orders by major, then minor, then patch.
 */
package com.calnelia.bataxi.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnelia.bataxi.domain.values.SemanticVersion;

import org.junit.Test;

/** The update check compares the installed versionName with the remote current_app_version_code. */
public class SemanticVersionTest {

    @Test
    public void parsesPartialAndPrefixedVersions() {
        assertEquals(new SemanticVersion(3, 4, 2), SemanticVersion.parse("3.4.2-RC1"));
        // A missing patch becomes 0, and text with no numbers parses as 0.0.0.
        assertEquals(new SemanticVersion(1, 2, 0), SemanticVersion.parse("v1.2"));
        assertEquals(new SemanticVersion(0, 0, 0), SemanticVersion.parse("beta"));
    }

    @Test
    public void comparesMajorBeforeMinorBeforePatch() {
        // Parts compare as numbers, not text: minor 4 is below 10.
        assertTrue(SemanticVersion.parse("3.4.2").compareTo(SemanticVersion.parse("3.10.0")) < 0);
        assertTrue(SemanticVersion.parse("4.0.0").compareTo(SemanticVersion.parse("3.99.99")) > 0);
        // "v1.0" parses to 1.0.0, so the two compare equal.
        assertEquals(0, SemanticVersion.parse("1.0.0").compareTo(SemanticVersion.parse("v1.0")));
    }
}

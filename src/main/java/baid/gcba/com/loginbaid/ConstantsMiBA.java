/*
 * Abstract class with no members besides a public no-argument constructor.
 */
package baid.gcba.com.loginbaid;

public abstract class ConstantsMiBA {
    public ConstantsMiBA() {
        super();
    }
}

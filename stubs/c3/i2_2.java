package c3;

/** Stand-in for the obfuscated initialisation callback handed to the settings service. */
public class i2_2 {
    public final j2_2 manager;

    public i2_2(j2_2 manager) {
        this.manager = manager;
    }
}

package v2;

/** Stand-in for the obfuscated request configuration; -1 means not set. */
public class p {
    public int a = -1;
    public int b = -1;
}

package e2;

/**
 * Stand-in for a product's one-time purchase offer: its formatted price (a) and offer token (b).
 */
public final class g_2 {

    public final String a;
    public final String b;

    g_2(String formattedPrice, String offerToken) {
        this.a = formattedPrice;
        this.b = offerToken;
    }
}

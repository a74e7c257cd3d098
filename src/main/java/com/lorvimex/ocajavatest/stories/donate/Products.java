/*
 * Returns a new mutable list of the six donation SKUs; its order sets the order of products
 * queried, displayed and given messages.
 */
package com.lorvimex.ocajavatest.stories.donate;

import java.util.ArrayList;
import java.util.List;

class Products {
    public static List<String> getSkus() {
        List<String> products = new ArrayList<>();
        products.add("donate_0_5");
        products.add("donate_1_0");
        products.add("donate_3_0");
        products.add("donate_5_0");
        products.add("donate_10_0");
        products.add("donate_20_0");

        return products;
    }
}

package com.lorvimex.ocajavatest.stories.donate;

/**
 * Display state for one donation product: DonateConnector fills price, SKU and purchased flag from
 * the inventory, DonateActivity sets the message, and DonateButtonViewHolder shows price and
 * message.
 */
public class ProductViewModel {
    private String mPrice;
    private String mSku;
    private String mMessage;
    private boolean isPurchased;

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}

// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

public class QuoteElem {
    private String text;
    private Message quoteMessage;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public Message getQuoteMessage() { return quoteMessage; }
    public void setQuoteMessage(Message quoteMessage) { this.quoteMessage = quoteMessage; }
}

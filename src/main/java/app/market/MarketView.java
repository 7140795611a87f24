/*
 * Callbacks the purchase controller's result handlers make on the attached shop screen.
 */
package app.market;

public interface MarketView {
  void onLoaded();
  void hideNoAdsItem();
  void markOfferAccepted();
}

package bb;

/**
 * The "boosts received" dialog under the name BoostListCallback uses; see ui.boost.RalteZa.
 */
public final class RalteZa extends ui.boost.RalteZa {
}

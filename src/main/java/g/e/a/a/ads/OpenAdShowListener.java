package g.e.a.a.ads;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface OpenAdShowListener  {
}

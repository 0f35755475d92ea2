/*
 * Provider post; it adds nothing to the base Post.
 */
package app.events;

public class ProviderPost extends Post<ProviderBody> {
}

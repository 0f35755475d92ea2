/*
 * Payload that carries only a provider name.
 */
package app.events;

public class ProviderBody extends PostBody {
    public String providerName;
}

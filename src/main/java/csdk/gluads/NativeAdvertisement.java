/*
 * Carries the text and image parts of one native ad and serializes them to JSON through the
 * JsonUtil helpers. All fields are final and set only by the constructor. write emits each field
 * under a key equal to its field name, and toString prefixes the JsonUtil.toJson output with '#'
 * and the class's simple name.
 */
package csdk.gluads;

import csdk.glucentralservices.util.ISerializableJsonObject;
import csdk.glucentralservices.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONStringer;

public class NativeAdvertisement implements ISerializableJsonObject {
	public final String identifier;
	public final String placement;
	public final String title;
	public final String subtitle;
	public final String body;
	public final String callToAction;
	public final NativeImage icon;
	public final NativeImage coverImage;
	public final NativeImage privacyInformationIcon;

	public NativeAdvertisement(String identifier, String placement, String title, String subtitle, String body,
			String callToAction, NativeImage icon, NativeImage coverImage, NativeImage privacyInformationIcon) {
		this.identifier = identifier;
		this.placement = placement;
		this.title = title;
		this.subtitle = subtitle;
		this.body = body;
		this.callToAction = callToAction;
		this.icon = icon;
		this.coverImage = coverImage;
		this.privacyInformationIcon = privacyInformationIcon;
	}

	@Override
	public void write(final JSONStringer writer) throws JSONException {
		// write makes no object() or endObject() call itself, so opening and closing the
		// surrounding JSON object is left to the caller.
		JsonUtil.optKeyValue(writer, "identifier", identifier);
		JsonUtil.optKeyValue(writer, "placement", placement);
		JsonUtil.optKeyValue(writer, "title", title);
		JsonUtil.optKeyValue(writer, "subtitle", subtitle);
		JsonUtil.optKeyValue(writer, "body", body);
		JsonUtil.optKeyValue(writer, "callToAction", callToAction);
		// The three NativeImage values are handed over as objects rather than strings.
		JsonUtil.optKeyValue(writer, "icon", icon);
		JsonUtil.optKeyValue(writer, "coverImage", coverImage);
		JsonUtil.optKeyValue(writer, "privacyInformationIcon", privacyInformationIcon);
	}

	@Override
	public String toString() {
		return "#" + getClass().getSimpleName() + JsonUtil.toJson(this);
	}
}

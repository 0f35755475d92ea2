// Stand-in for the Glu ads SDK's native ad image (ad service, not served): its address and size, written as JSON.
package csdk.gluads;

import csdk.glucentralservices.util.ISerializableJsonObject;
import csdk.glucentralservices.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONStringer;

public class NativeImage implements ISerializableJsonObject {
	public final String url;
	public final int width;
	public final int height;

	public NativeImage(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	@Override
	public void write(final JSONStringer writer) throws JSONException {
		JsonUtil.optKeyValue(writer, "url", url);
		JsonUtil.optKeyValue(writer, "width", width);
		JsonUtil.optKeyValue(writer, "height", height);
	}
}

/*
 * MapScene calls this once per setup with its pin list, then reads each pin's texture.
 */
package app.events;

import java.util.List;

public interface TextureConverter {

	public void convertBitmapsToTextures(List<MapPin> pinData) throws Exception;

}

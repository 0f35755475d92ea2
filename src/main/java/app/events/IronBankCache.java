/*
 * Abstract FileObjectStore subtype that only passes its name, value class and disk cache factory
 * upward.
 */
package app.events;

import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

public abstract class IronBankCache<V> extends FileObjectStore<V> {

	protected IronBankCache(String name, Class<V> clazz, DiskCacheFactory diskCacheFactory) {
		super(name, clazz, diskCacheFactory);
	}

}

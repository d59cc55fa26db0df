/*
 * Lazily created single instance that hands itself to the deployment's math factory on
 * construction. Its divide call forwards to the delegate returned by getDeleg.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.TexturePackagerMask;

public class TexturePackager extends ProxyMain<TexturePackagerMask> implements TexturePackagerMask{
	/**
	 * Holds the four vectors that divide passes unchanged to the delegate.
	 */
	public static class TexturePackagerSettings{
		public  Vector2 imgSize;
		public  Vector2 size;
		public  Vector2 orig;
		public  Vector2 offset;
		
		public TexturePackagerSettings( Vector2 imgSize,  Vector2 size,  Vector2 orig,  Vector2 offset){
			this.imgSize = imgSize;
			this.size = size;
			this.orig = orig;
			this.offset = offset;
		}
	}
	
	private static TexturePackager instance = null;
	
	private TexturePackager(){
		App.deploy().getMathFactory().create(this);
	}
	
	public static TexturePackager getInstance(){
		if(instance == null)
			instance = new TexturePackager();
		return instance;
	}
	
	@Override
	public void divide(String fileName, String fileOut,  TexturePackagerSettings settings) {
		getDeleg().divide(fileName, fileOut, settings);
	}
	
}

/*
 * Writes a libGDX texture atlas text file that cuts one image into a grid of equal regions. A
 * header names the image and its format, then one region entry follows per grid cell, using the
 * cell size, origin and offset from the settings. Failures are printed rather than thrown, and the
 * writer is closed in every case.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.TexturePackager;
import es.zenrerio.grape.engine.util.mask.TexturePackagerMask;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TexturePackagerGDX extends ProxyDelegate<TexturePackagerMask> implements TexturePackagerMask {
    
    public TexturePackagerGDX( TexturePackager proxy ) {
        super(proxy);
    }
    
    /**
     * Writes an atlas file that splits the image into regions of the configured size.
     */
    @Override
    public void divide( String fileName, String fileOut, TexturePackager.TexturePackagerSettings settings ) {
        Writer writer = null;
        try {
            // The output path is absolute, and writer(false) overwrites any file that is already
            // there.
            FileHandle file = Gdx.files.absolute( fileOut ); 
            writer = file.writer( false );            
            if ( file!=null && writer!=null ) {
                // The region name is the file name without its last extension, so "tiles.png"
                // gives "tiles". A name with no dot makes substring throw, which the catch below
                // prints.
                String imageName = fileName.substring( 0, fileName.lastIndexOf(".") );
                writer.append(
                    "\n" + fileName + "\n" +
                    "format: RGBA8888\n" +
                    "filter: Nearest,Nearest\n" +
                    "repeat: none\n"
                );
                
                // Regions are numbered from 0 in row-major order.
                int index = 0;
                // For example, a 64x32 image with 32x32 cells gives region 0 at (0,0) and region 1
                // at (32,0). A cell that starts inside the image is written at full size even if
                // it runs past the edge.
                for (int y = 0; y < settings.imgSize.y; y += settings.size.y ) {
                    for (int x = 0; x < settings.imgSize.x; x += settings.size.x ){
                        
                        writer.append(                           
                            imageName + "\n" +
                            "rotate: false\n" +
                            "xy: " + x + ", " + y + "\n" +
                            "size: " + (int)settings.size.x + ", " + (int)settings.size.y + "\n" + 
                            "orig: " + (int)settings.orig.x + ", " + (int)settings.orig.y + "\n" + 
                            "offset: " + (int)settings.offset.x + ", " + (int)settings.offset.y + "\n" +
                            "index: " + index++ + "\n"
                        );
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and stops the writing, which can leave a partly written file.
            ex.printStackTrace();
        } finally {
            // Closing in finally releases the file even after a failure.
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                Logger.getLogger(TexturePackagerGDX.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}

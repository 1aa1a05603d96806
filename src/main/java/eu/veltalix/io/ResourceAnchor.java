/*
 * Loads resources by name through this class's class loader. It returns either an image icon from
 * a resource URL, or a deserializing stream over gzip-compressed data. That data is looked up on
 * the classpath first and then as a file path.
 */
package eu.veltalix.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.swing.ImageIcon;

public class ResourceAnchor {
    
    static ClassLoader cl = ResourceAnchor.class.getClassLoader();

    public static ImageIcon getImageIcon(String imgName) {
        URL url = cl.getResource(imgName);
        
        return new ImageIcon(url);
    }

    public static ObjectInputStream getObjectInputStream( String resourceFileName ) {
        ObjectInputStream objectInputStream = null;
        InputStream inputStream = null;

        try {        

            if( cl != null ) {
                inputStream = cl.getResourceAsStream(resourceFileName);
            } else {
                inputStream = ClassLoader.getSystemResourceAsStream(resourceFileName);
            }

            // A name not found on the classpath is treated as a filesystem path, relative to the
            // working directory when not absolute.
            if( inputStream == null) {
                File f = new File( resourceFileName );
                inputStream = new FileInputStream(f);
            }

            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);

            objectInputStream = new ObjectInputStream(gzipInputStream);

        } catch (Exception exception) {
            System.err.println("Error in ResourceAnchor.getObjectInputStream() resourceFileName=" + resourceFileName );
            exception.printStackTrace(System.err);
            try {
                if( inputStream != null ) {
                    inputStream.close();
                }
            } catch (IOException closeException) {
            }
        }
        return objectInputStream;
    }
}

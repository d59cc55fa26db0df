/*
 * Reads an XML resource list whose path comes from the "resources.location" setting, turns each
 * recognised element into a Resource subclass and stores it in a map keyed by its id attribute.
 * Resources are only registered at this stage; getResource loads an entry the first time it is
 * asked for, and disposeResources releases only the loaded ones. Elements are handled in file
 * order, so a later entry with the same id replaces an earlier one.
 */
package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Physics;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.util.Rectangle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Resouce manager implementation, loads resources and disposes them
 *
 */
public class ResourceManager {
	
	/**
	 * Registry of every resource by id, shared by every lookup and by disposal.
	 */
	protected HashMap<String, Resource> resources = new HashMap<String, Resource>();

	/**
	 * Loads the resources from the location given in the application settings
	 */
	public void loadResources(){
		// With no location set, nothing is read and the map stays empty.
		String resourceLocation = App.settings().getString("resources.location");
		if(resourceLocation != null){
			App.log("Loading resources from: "+resourceLocation);
			
			InputStream in = null;
			try {
				in = App.deploy().internal(resourceLocation);
							
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities; ignored where the parser lacks these features
				try {
					dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException pce) {
					pce.printStackTrace();
				}
				
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

				Document doc = dBuilder.parse(in);
				
				doc.getDocumentElement().normalize();
				
				// Only the first "resources" element is used; if it or "animationlist" is absent,
				// item(0) is null, and the exception is caught below, so later entries are
				// skipped.
				NodeList nodes = doc.getDocumentElement().getElementsByTagName("resources").item(0).getChildNodes();
				for(int j=0;j<nodes.getLength();j++){
					Node n = nodes.item(j);
					if (n.getNodeType() == Node.ELEMENT_NODE){
						// Any exception thrown for one node, such as a non-numeric rectangle
						// value, ends the whole loop at the catch below.
						loadNode(n);
					}
				}
				nodes = doc.getDocumentElement().getElementsByTagName("animationlist").item(0).getChildNodes();
				for(int j=0;j<nodes.getLength();j++){
					Node n = nodes.item(j);

					if (n.getNodeType() == Node.ELEMENT_NODE){
						loadNode(n);
					}
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally{
				if(in != null){
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} 
		}
	}
	/**
	 * Loads a resource from an XML node
	 * @param n
	 */
	public void loadNode(Node n){
		// Stays null for an unknown element name, so that element is skipped.
		Resource res = null;
		
		if(n.getNodeName().equals("font")){
			Settings data = new Settings();
			data.put("src", getValue(n, "src"));
			
			res = new ResFont(getValue(n, "id"), data);
			
		}else if(n.getNodeName().equals("music")){
			Settings data = new Settings();
			data.put("src", getValue(n, "src"));
			
			res = new ResMusic(getValue(n, "id"), data);
		}
		
		
		if(n.getNodeName().equals("mesh")){
			Settings data = new Settings();
			// The scale attribute is optional: getValue gives "" when it is missing, parseFloat
			// throws, and the scale falls back to 1.0.
			Float scale = 1.0f;
			try {
				scale = Float.parseFloat(getValue(n, "scale"));
			} catch (Exception ex) {
				scale = 1.0f;
			}
			data.put("scale", scale);
			data.put("src", getValue(n, "src"));
			
			res = new ResMesh(getValue(n, "id"), data);
			//asociar a una textura si es necesario
			if(exists(n,"texture")){
				String texId = getValue(n, "texture");
				Resource tex = getResourceWithoutLoading(texId);
				if(tex != null && tex instanceof ResTexture){
					((ResMesh)res).setTexture((ResTexture)tex);
				}
			}
		}else if(n.getNodeName().equals("shader")){
			Settings data = new Settings();
			data.put("srcVS", getValue(n, "srcVS"));
			data.put("srcFS", getValue(n, "srcFS"));
			
			res = new ResShader(getValue(n, "id"), data);
		}else if(n.getNodeName().equals("texture")){
			Rectangle r = new Rectangle();
			Settings data = new Settings();
			data.put("src", getValue(n, "src"));
			// A rect is stored only when at least one of x, y, w, h is present; the missing ones
			// keep the Rectangle defaults.
			if(exists(n,"x") || exists(n,"y") || exists(n,"w") || exists(n,"h")){
				
				if(exists(n,"x")) r.x(Integer.parseInt(getValue(n, "x")));
				if(exists(n,"y")) r.y(Integer.parseInt(getValue(n, "y")));
				if(exists(n,"w")) r.setWidth(Integer.parseInt(getValue(n, "w")));
				if(exists(n,"h")) r.setHeight(Integer.parseInt(getValue(n, "h")));

				data.put("rect", r);
				
			}
			res = new ResTexture(getValue(n, "id"), data);
		}else if(n.getNodeName().equals("sound")){
			Settings data = new Settings();
			data.put("src", getValue(n, "src"));
			// getValue returns "" rather than null, so a missing loop attribute still stores
			// false.
			if(getValue(n, "loop") != null){
				data.put("loop", Boolean.parseBoolean(getValue(n, "loop")));
			}
			
			
			res = new ResSound(getValue(n, "id"), data);
		}else if(n.getNodeName().equals("mapTile")){
			Settings data = new Settings();
			data.put("src_map", getValue(n, "src_map"));
			data.put("src_atlas", getValue(n, "src_atlas"));
			
			res = new ResMapTile(getValue(n, "id"), data);
		}else if(n.getNodeName().equals("animation3d")){
			Settings data = new Settings();
			// Default of 50 is used when framerate is missing or not an integer.
			Integer frameRate = 50;
			try {
				frameRate = Integer.parseInt(getValue(n, "framerate"));
			} catch (Exception ex) {
				frameRate = 50;
			}
			data.put("framerate", frameRate);

			ResAnimation3D anim = new ResAnimation3D(getValue(n, "id"), data);
			NodeList frames = n.getChildNodes();
			for(int i=0;i<frames.getLength();i++){

				Node frame = frames.item(i);
				if (frame != null && frame.getNodeType() == Node.ELEMENT_NODE){
					// Each child element adds one frame by its "ref" attribute, in document order.
					anim.addMesh(getValue(frame, "ref"));
				}
			}
			
			res = anim;
		}else if(n.getNodeName().equals("animation2d")){
			Settings data = new Settings();
			
			Integer frameRate = 10;
			try {
				frameRate = Integer.parseInt(getValue(n, "framerate"));
			} catch (Exception ex) {
				frameRate = 10;
			}
			// A negative frame rate becomes 1, while 0 is kept; for example "-5" is stored as 1.
			if(frameRate<0){
				frameRate = 1;
			}
			Boolean flip = true;
			// A missing or empty flip keeps true; any other text but "true", ignoring case, gives
			// false.
			if(getValue(n, "flip")!= null && !getValue(n, "flip").equals("")){
				try {
					flip = Boolean.parseBoolean(getValue(n, "flip"));
				} catch (Exception ex) {
					flip = true;
				}
			}
			
			ResAnimation.ANIMATION_TYPE type = ResAnimation.ANIMATION_TYPE.NORMAL;
			try {
				// valueOf("") throws for a missing type, so the type falls back to NORMAL.
				type = ResAnimation.ANIMATION_TYPE.valueOf(getValue(n, "type"));
			} catch (Exception ex) {
				type = ResAnimation.ANIMATION_TYPE.NORMAL;
			}
			data.put("framerate", frameRate);
			data.put("flip", flip);
			data.put("type", type);
			
			ResAnimation2D anim = new ResAnimation2D(getValue(n, "id"), data);
			NodeList frames = n.getChildNodes();
			for(int i=0;i<frames.getLength();i++){

				Node frame = frames.item(i);
				if (frame != null && frame.getNodeType() == Node.ELEMENT_NODE){
					
					// Every frame needs numeric x, y, w and h; otherwise parseInt throws and
					// loading stops at the outer catch.
					Rectangle r = new Rectangle(Integer.parseInt(getValue(frame, "x")),Integer.parseInt(getValue(frame, "y")), Integer.parseInt(getValue(frame, "w")), Integer.parseInt(getValue(frame, "h")));

					Physics.DIRECTIONS dir = Physics.DIRECTIONS.ANY;
					try {
						dir = Physics.DIRECTIONS.valueOf(getValue(frame, "dir"));
					} catch (Exception ex) {
						dir = Physics.DIRECTIONS.ANY;
					}

					anim.addTexture(dir,getValue(frame, "ref"), r);
				}
			}
			
			res = anim;
		}
		
		if(res != null){
			addResource(res);
		}
	}
	/**
	 * Adds a resource into the resource manager
	 * @param r
	 */
	public void addResource(Resource r){
		if(r != null){
			// Logging is skipped for ids that contain the class simple name, e.g. an id
			// "ResTexture_3" for a ResTexture.
			if(!r.getId().contains(r.getClass().getSimpleName())){
				App.log("Addign resource: "+r.getClass().getSimpleName()+" - "+r.getId()+" <"+r.getData()+">");
			}
			// An existing entry with the same id is replaced.
			resources.put(r.getId(), r);
		}
	}
	/**
	 * Gets a resoruce by name, it loads it and returns it
	 * @param id
	 */
	public Resource getResource(String id){
		Resource r = null;
		// Returns null for an unknown id.
		if(resources.get(id) != null){
			r = resources.get(id);
			//load on first request
			if(r != null && !r.loaded){
				// Loading happens once; the flag makes later calls return the same resource
				// without reloading it.
				r.load();
				r.loaded = true;
			}
			
		}
		
		return r;
	}
	/**
	 * Obtain resource without loading
	 * @param id
	 */
	public Resource getResourceWithoutLoading(String id){
		Resource r = null;
		if(resources.get(id) != null){
			r = resources.get(id);	
		}
		
		return r;
	}
	/**
	 * Disposes all resources
	 */
	public void disposeResources(){
		for(Resource r : resources.values()){
			// Resources that were never requested are left untouched.
			if(r.isLoaded()){
				r.dispose();
			}
		}
		// The factory's default font is not held in the map, so it is released here separately.
		if(App.deploy().getResourceFactory().getDefaultFont() != null){
			App.deploy().getResourceFactory().getDefaultFont().dispose();
		}
	}
	/**
	 * Auxiliar method to check whether a node has the given attribute
	 * @param n
	 * @param name
	 */
	private Boolean exists(Node n, String name){
		// A null node or name counts as absent.
		if(n != null && name != null && n.getAttributes().getNamedItem(name) != null){
			return true;
		}
		return false;
	}
	/**
	 * Auxiliar method to read an attribute value, empty if missing
	 * @param n
	 * @param name
	 */
	private String getValue(Node n, String name){
		String res = "";
		if(exists(n, name)){
			res = n.getAttributes().getNamedItem(name).getNodeValue();
		}
		
		return res;
	}
}

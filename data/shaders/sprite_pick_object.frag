#version 120
// 2D picking: the node's id colour wherever the sprite is opaque
uniform sampler2D u_texture;
uniform vec4 u_color_id;
varying vec2 v_texCoords;

void main()
{
	if (texture2D(u_texture, v_texCoords).a < 0.5)
		discard;
	gl_FragColor = vec4(u_color_id.rgb, 1.0);
}

#version 120
// 2D picking: the position inside the sprite (texture coordinates) wherever it is opaque
uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
	if (texture2D(u_texture, v_texCoords).a < 0.5)
		discard;
	gl_FragColor = vec4(v_texCoords, 0.0, 1.0);
}

#version 120
// 2D nodes: the texture tinted by the batch colour and the node colour
uniform sampler2D u_texture;
uniform vec4 u_color;
varying vec4 v_color;
varying vec2 v_texCoords;

void main()
{
	vec4 color = v_color * u_color * texture2D(u_texture, v_texCoords);
	// transparent texels must not write depth over what lies behind the sprite
	if (color.a < 0.05)
		discard;
	gl_FragColor = color;
}

#version 120
// 3D picking: the node's id colour
uniform vec4 u_color_id;

void main()
{
	gl_FragColor = vec4(u_color_id.rgb, 1.0);
}

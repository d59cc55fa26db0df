#version 120
// 3D, unlit, untextured: the node colour
uniform vec4 u_color;

void main()
{
	gl_FragColor = u_color;
}

#version 120
// 3D picking: the position inside the node, encoded in the colour
varying vec3 v_pos;

void main()
{
	gl_FragColor = vec4(clamp(v_pos, 0.0, 1.0), 1.0);
}

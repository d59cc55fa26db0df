#version 120
// 3D picking: the vertex position relative to the node's bounding box, from 0 to 1 on each axis
attribute vec4 a_position;
uniform mat4 u_projTrans;
uniform vec3 u_dimensions;
uniform vec3 u_min;
varying vec3 v_pos;

void main()
{
	v_pos = (a_position.xyz - u_min) / max(u_dimensions, vec3(0.0001));
	gl_Position = u_projTrans * a_position;
}

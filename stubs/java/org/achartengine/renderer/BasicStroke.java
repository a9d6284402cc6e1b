// Stand-in for the chart library's BasicStroke (org.achartengine.renderer): how a series line is dashed.
package org.achartengine.renderer;

public class BasicStroke {

	public static final BasicStroke SOLID = new BasicStroke();
}

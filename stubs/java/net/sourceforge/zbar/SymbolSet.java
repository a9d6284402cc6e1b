// Stand-in for the ZBar bar-code library's SymbolSet (net.sourceforge.zbar): the codes of one scan.
package net.sourceforge.zbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {

	final List<Symbol> symbols = new ArrayList<Symbol>();

	int size() {
		return symbols.size();
	}

	public Iterator<Symbol> iterator() {
		return symbols.iterator();
	}
}

package com.jalvoza.andong.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RecognitionResultParserTest {

	@Test
	public void joinsTheFirstCandidateOfEachWord() {
		String json = "{\"ws\":[{\"cw\":[{\"w\":\"附近\"},{\"w\":\"副金\"}]},{\"cw\":[]},{\"cw\":[{\"w\":\"银行\"}]}]}";
		assertEquals("附近银行", RecognitionResultParser.parseResult(json));
	}

	@Test
	public void answersEmptyForTextThatIsNotJson() {
		assertEquals("", RecognitionResultParser.parseResult("not json"));
	}
}

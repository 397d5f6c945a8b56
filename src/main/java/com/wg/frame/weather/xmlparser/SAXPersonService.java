/*
 * Parses a weather XML response in one SAX pass into a WeatherPo. The EnvironmentPo and medias map
 * are attached before parsing and filled as elements close. The handler tracks the open element
 * path, so only direct children of resp and of environment are read. Each recognized value goes
 * both into its named field and into medias under a numeric sensor type. Returns null when no city
 * element appeared under resp.
 */
package com.wg.frame.weather.xmlparser;

import com.wg.frame.weather.po.EnvironmentPo;
import com.wg.frame.weather.po.WeatherPo;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * 解析天气接口(WeatherApi)返回的XML：resp下的城市、更新时间、温度、湿度，environment下的空气指标
 */
public class SAXPersonService {

	public static WeatherPo readXML(InputSource inputSource) throws Exception {
		final WeatherPo weather = new WeatherPo();
		final EnvironmentPo environment = new EnvironmentPo();
		final Map<Integer, String> medias = new HashMap<Integer, String>();
		weather.setEnvironment(environment);
		weather.setMedias(medias);
		SAXParserFactory.newInstance().newSAXParser().parse(inputSource, new DefaultHandler() {
			// Stack of open element names; after the closing element is popped, its last entry is
			// that element's parent.
			private final LinkedList<String> path = new LinkedList<String>();
			private final StringBuilder text = new StringBuilder();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				path.add(qName);
				// Reset when an element opens, so text a parent had before this child is not
				// merged into the child's value.
				text.setLength(0);
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				// The parser may deliver one text node in several pieces, so pieces are appended.
				text.append(ch, start, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				String value = text.toString().trim();
				// Cleared on close, so text after a child starts fresh for the parent.
				text.setLength(0);
				path.removeLast();
				// An empty path means the root element itself is closing.
				String parent = path.isEmpty() ? "" : path.getLast();
				if ("resp".equals(parent)) {
					if ("city".equals(qName)) {
						weather.setCity(value);
					} else if ("updatetime".equals(qName)) {
						weather.setUpdateTime(value);
					} else if ("wendu".equals(qName)) {
						weather.setTemp(value);
						medias.put(201, value);
					} else if ("shidu".equals(qName)) {
						// Humidity text such as "65%" is stored as "65".
						value = value.replace("%", "");
						weather.setHum(value);
						medias.put(202, value);
					}
				} else if ("environment".equals(parent) && !"".equals(value)) {
					// Blank environment values were already skipped, so missing readings leave the
					// field null and add no map entry.
					if ("aqi".equals(qName)) {
						environment.setAqi(value);
						medias.put(224, value);
					} else if ("pm25".equals(qName)) {
						environment.setPm25(value);
						medias.put(216, value);
					} else if ("pm10".equals(qName)) {
						environment.setPm10(value);
						medias.put(221, value);
					} else if ("o3".equals(qName)) {
						environment.setO3(value);
						medias.put(42, value);
					} else if ("co".equals(qName)) {
						environment.setCo(value);
						medias.put(4, value);
					} else if ("so2".equals(qName)) {
						environment.setSo2(value);
						medias.put(43, value);
					} else if ("no2".equals(qName)) {
						environment.setNo2(value);
						medias.put(44, value);
					} else if ("MajorPollutants".equals(qName)) {
						environment.setMajorPollutants(value);
					}
				}
			}
		});
		// City serves as the success marker: without a city under resp, all other parsed values
		// are dropped.
		return weather.getCity() == null ? null : weather;
	}
}

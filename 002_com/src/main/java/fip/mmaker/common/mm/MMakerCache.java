package fip.mmaker.common.mm;

import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.LongObjectOpenHashMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.connector.core.collections.LongMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Класс, представляющий кеш информации о маркет-мейкерах. Данный класс включает в себя методы для получения всей
 * совокупности доступных данных о маркет-мейкерах.
 */
public class MMakerCache implements IMMakerCache, Serializable {
	/**
	 * Field layout is tied to writeObject/readObject below; renaming or retyping marketMakers
	 * changes the serialized form.
	 */
	private static final long serialVersionUID = -2034624698674764304L;
	// Массив вышестоящих маркет-мейкеров
	private final LinkedMMInfo[] higherMarketMakers;
	// Массив дочерних маркет-мейкеров
	private final LinkedMMInfo[] subordinatedMarketMakers;
	// Карта маркет-мейкеров
	@Deprecated
	// Поле, через которое передаётся карта в методы writeObject/readObject для обратной совместимости
	private LongMap<IMarketMaker> marketMakers;
	/**
	 * Transient: this map is rebuilt in readObject from either the legacy field or the trailing
	 * stream object.
	 */
	private transient LongObjectMap<IMarketMaker> marketMakersMap;

	/**
	 * Конструктор.
	 * 
	 * @param mmList
	 *            Список маркет-мейкеров.
	 * @param subMMLinks
	 *            Массив дочерних маркет-мейкеров.
	 * @param higherMMLinks
	 *            Массив вышестоящих маркет-мейкеров.
	 */
	public MMakerCache(List<IMarketMaker> mmList, LinkedMMInfo[] subMMLinks, LinkedMMInfo[] higherMMLinks) {
		this.marketMakersMap = createMMakersMap(mmList);
		this.subordinatedMarketMakers = subMMLinks;
		this.higherMarketMakers = higherMMLinks;
	}

	/**
	 * Keys are market maker ids; on a duplicate id in mmList the later entry replaces the earlier
	 * one. An empty list yields an empty map.
	 */
	private LongObjectMap<IMarketMaker> createMMakersMap(List<IMarketMaker> mmList) {
	    LongObjectMap<IMarketMaker> map = new LongObjectOpenHashMap<IMarketMaker>(mmList.size());
		for (IMarketMaker marketMaker : mmList) {
			map.put(marketMaker.getId(), marketMaker);
		}
		return map;
	}

	/**
	 * Обновляет информацию о состоянии маркет-мейкера.
	 *
	 * @param value
	 *            маркет-мейкер с обновлённой информацией
	 */
	public void updateMM(IMarketMaker value) {
		if (value != null) {
		    // Reads and writes all lock the map itself, so every access to marketMakersMap must go
		    // through the same monitor.
		    synchronized (marketMakersMap) {
		    	marketMakersMap.put(value.getId(), value);
		    }
		}
	}

	/**
	 * Принадлежит ли БС с данным идентификатором какому-нибудь маркет-мейкеру.
	 * 
	 * @param businessPartyId
	 *            Идентификатор БС.
	 * @return true, если представитель с данным идентификатором принадлежит какому-нибудь маркет-мейкеру, false иначе.
	 */
	@Override
	public boolean isMarketMaker(long businessPartyId) {
		return getMarketMaker(businessPartyId) != null;
	}

	/**
	 * Используется в том числе для получения доступа к свойствам маркет-мейкера (например, для получения его
	 * идентификатора).
	 * 
	 * @param marketMakerId
	 *            Идентификатор маркет-мейкера.
	 * @return Маркет-мейкер с данным идентификатором.
	 */
	@Override
	public IMarketMaker getMarketMaker(long marketMakerId) {
		synchronized (marketMakersMap) {
			return marketMakersMap.get(marketMakerId);
		}
	}

	/**
	 * Возвращает всех вышестоящих маркет-мейкеров для данного маркет-мейкера.
	 * 
	 * @param marketMakerId
	 *            Идентификатор маркет-мейкера.
	 * @return Массив вышестоящих маркет-мейкеров для данного маркет-мейкера.
	 */
	@Override
	public LinkedMMInfo[] getHigherMMs(long marketMakerId) {
		// The marketMakerId argument is not used: the same array is returned for any id, and
		// callers receive the internal array, not a copy.
		return higherMarketMakers;
	}

	@Override
	public LinkedMMInfo[] getHigherMMsWithoutRMMs(long marketMakerId) {
		// Each linked id must be present in the map; a missing one makes getMarketMaker return
		// null and the isRegistratedMM call throw NullPointerException.
		List<LinkedMMInfo> immOnly = new ArrayList<LinkedMMInfo>(higherMarketMakers.length);
		for (LinkedMMInfo item : higherMarketMakers) {
			IMarketMaker mm = getMarketMaker(item.getLinkedMarketMakerId());
			if (!mm.isRegistratedMM()) {
				immOnly.add(item);
			}
		}
		return immOnly.toArray(new LinkedMMInfo[immOnly.size()]);
	}

	/**
	 * Возвращает всех дочерних маркет-мейкеров для данного маркет-мейкера.
	 * 
	 * @param marketMakerId
	 *            Идентификатор маркет-мейкера.
	 * @return Массив дочерних маркет-мейкеров для данного маркет-мейкера.
	 */
	@Override
	public LinkedMMInfo[] getSubordinatedMMs(long marketMakerId) {
		return subordinatedMarketMakers;
	}

	/**
	 * Интегрирован ли маркет-мейкер с БС с данным идентификатором.
	 * 
	 * @param businessPartyId
	 *            Идентификатор БС.
	 * @return true, если представитель с данным идентификатором имеет маркет-мейкера и этот маркет-мейкер интегрирован,
	 *         false иначе.
	 */
	@Override
	public boolean isIntegratedMm(long businessPartyId) {
		IMarketMaker marketMaker = getMarketMaker(businessPartyId);
		return marketMaker != null && marketMaker.isIntegratedMM();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The legacy field is null in normal use, so this branch is the usual path: the map goes
		// out inside the default fields and the field is cleared again afterwards.
		if (marketMakers == null) {
			// Для совместимости со старыми версиями карта передаётся через устаревшее поле
			synchronized (marketMakersMap) {
				marketMakers = LongCollectionUtil.oldLongHashMap(marketMakersMap);
			}

			out.defaultWriteObject();

			// сделаем маркет-мейкеры null, чтобы при следующем вызове сериализации значения не залипли
			marketMakers = null;
		} else {
			// This branch writes one extra object after the defaults, which readObject reads back
			// only when the legacy field arrives null.
			out.defaultWriteObject();

			// карта передаётся отдельным объектом после полей по умолчанию
			Object mmCopy;
			synchronized (marketMakersMap) {
				mmCopy = LongCollectionUtil.newHashMap(marketMakersMap);
			}
			out.writeObject(mmCopy);
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Order matters: default fields must be read first so that the legacy field can be checked
		// before any trailing object is read.
		in.defaultReadObject();

		if (marketMakers != null) {
			// Для совместимости со старыми версиями
			marketMakersMap = LongCollectionUtil.newOpenHashMap(marketMakers);
			// Cleared so the legacy copy does not linger and steer the next writeObject into the
			// other branch.
			marketMakers = null;
		} else {
			marketMakersMap = LongCollectionUtil.newOpenHashMap((Map<Long, IMarketMaker>) in.readObject());
		}
	}
}
